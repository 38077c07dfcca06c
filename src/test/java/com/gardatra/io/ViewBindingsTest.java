/*
 * Inflates each generated view binding with the app's theme and checks that one named view in each
 * came back bound, so a layout that no longer inflates or has lost that id fails this single test.
 */
package com.gardatra.io;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.gardatra.io.databinding.CongratsPopupBinding;
import com.gardatra.io.databinding.DialogPaymentOptionsBinding;
import com.gardatra.io.databinding.ItemAddmoneyBinding;
import com.gardatra.io.databinding.ItemDepositBinding;
import com.gardatra.io.databinding.ItemWalletBinding;
import com.gardatra.io.databinding.ItemWithdrawBinding;
import com.gardatra.io.databinding.ItemWithdrawalBinding;
import com.gardatra.io.databinding.WheelSpinBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    @Test
    public void eachBindingBindsItsOwnLayout() {
        // The application is wrapped in AppTheme so that attributes the layouts take from the
        // theme resolve against it rather than against a bare, unthemed context.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(CongratsPopupBinding.inflate(inflater).tvWinAmount);
        assertNotNull(DialogPaymentOptionsBinding.inflate(inflater).radioGroupPayment);
        assertNotNull(ItemAddmoneyBinding.inflate(inflater).btnAddMoney);
        assertNotNull(ItemDepositBinding.inflate(inflater).editDeposits);
        assertNotNull(ItemWalletBinding.inflate(inflater).winningBalance);
        assertNotNull(ItemWithdrawBinding.inflate(inflater).withButton);
        assertNotNull(ItemWithdrawalBinding.inflate(inflater).textTimestamp);
        assertNotNull(WheelSpinBinding.inflate(inflater).btnSpin);
    }
}
