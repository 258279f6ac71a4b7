/*
 * Checks the real-name dialog that appears 2.2 s after start. Confirming with only a name shows
 * the toast and keeps the dialog open. Confirming with both fields closes it and saves them to the
 * verify_idcard preferences. A later start then shows no dialog.
 */
package com.zenvatro.game.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.prirotix.vs.GameTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VerifyDialogTest extends GameTest {

    @Test
    public void confirmNeedsBothFieldsThenSavesAndNeverAsksAgain() {
        start();
        idle(2200);
        VerifyDialog dialog = (VerifyDialog) ShadowDialog.getLatestDialog();
        dialog.mName.setText("张三");
        dialog.mConfirm.performClick();
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.mIdCard.setText("110101199003077777");
        dialog.mConfirm.performClick();
        assertFalse(dialog.isShowing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("verify_idcard", 0);
        assertEquals("张三", prefs.getString("name", null));
        assertEquals("110101199003077777", prefs.getString("idcard", null));

        // Clears the record of dialogs, so the null check sees only what the second start shows.
        ShadowDialog.reset();
        start();
        idle(2200);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
