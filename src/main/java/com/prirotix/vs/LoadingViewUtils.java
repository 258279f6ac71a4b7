/*
 * Covers the screen with a full-screen image at startup and runs a callback once the image is
 * hidden. On the google sub-channel no image is added and the callback runs at once.
 */
package com.prirotix.vs;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 在应用启动时加载LoadingView
 */

public class LoadingViewUtils {

  /**
   * 添加游戏启动时盖住页面的LoadingView
   * 效果：白屏 -> 添加ImageView -> 2200ms后隐藏图片 -> 进入游戏
   * @param context Activity 上下文
   * @param runnable 图片隐藏后执行的回调
   */
  public static void addLoadingView(Activity context, Runnable runnable) {
    if (Ads.isGoogle()) {
      if (runnable != null) {
        runnable.run();
      }
      return;
    }
    Resources res = context.getResources();
    FrameLayout.LayoutParams mLoadingViewLayoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    ImageView mImageView = new ImageView(context);
    mImageView.setImageDrawable(res.getDrawable(R.drawable.goosebg));
    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Added on top of the existing content, so the game view stays hidden until the delayed task
    // runs.
    context.addContentView(mImageView, mLoadingViewLayoutParams);
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      // The image is only hidden, not removed from the layout. The callback then runs on the main
      // thread.
      mImageView.setVisibility(View.GONE);
      if (runnable != null) {
        runnable.run();
      }
    }, 2200);
  }
}
