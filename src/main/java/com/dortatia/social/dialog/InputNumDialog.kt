/*
 * Bottom sheet where the user types a custom recharge amount. On pay it checks that the text is
 * non-empty and a positive integer, then multiplies it by wodouNum. It opens SelectPayTypeDialog
 * with the typed amount and that product, then closes itself.
 */
package com.dortatia.social.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.common.tools.isPositiveInteger
import com.dortatia.common.tools.showMessage
import com.dortatia.social.SocialResources
import com.dortatia.social.SocialResources.Id
import java.math.BigDecimal

class InputNumDialog(context: Context, private val wodouNum: String) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return SocialResources.Layout2.dialog_input_num
    }

    override fun onCreate() {
        super.onCreate()
        ViewClickUtils.onClick(findViewById(Id.tv_pay)) {
            // Trimming keeps stray spaces from failing the integer check or breaking BigDecimal
            // parsing.
            val trim = findViewById<EditText>(Id.et_input).text.toString().trim()
            if (TextUtils.isEmpty(trim)) {
                showMessage("请输入充值金额", 1)
                // return@onClick leaves only the click lambda, so the sheet stays open for the
                // user to correct the input.
                return@onClick
            }
            if (!isPositiveInteger(trim)) {
                showMessage("只能输入正整数", 1)
                return@onClick
            }
            // setScale(0) has no rounding mode, so it throws ArithmeticException when the product
            // has a nonzero fraction. For example, 10 × 1.5 = 15.0 becomes 15, but 3 × 1.5 = 4.5
            // throws. BigDecimal(wodouNum) also throws if wodouNum is not numeric.
            val result = BigDecimal(trim).multiply(BigDecimal(wodouNum)).setScale(0)
            XPopup.Builder(context).asCustom(SelectPayTypeDialog(context, trim, result.toPlainString())).show()
            // The payment popup is shown before this sheet is dismissed, so the flow passes
            // straight from one popup to the next.
            dismiss()
        }
    }
}
