/*
 * Holds a wallet summary for one month string as immutable properties, along with a mutable list
 * of per-record entries declared as a nested data class. Every amount and balance is a String, and
 * only purpose and typeInOut are Int.
 */
package com.dortatia.mine.module.social

data class WalletDetailEntity (
   val changeBlance:String,
   val inComeAmount:String,
   val month:String,
   val outAmount:String,
   val wbeanBalance:String,
   val wbeanSmallChangeResultList:MutableList<WbeanSmallChangeResultList>
){
   /**
    * One element of wbeanSmallChangeResultList. Data class equality compares all sixteen fields,
    * so two records with the same tradeId but any other differing value are unequal.
    */
   data class WbeanSmallChangeResultList(
           val amount:String,
           val amountIncome:String,
           val createTime:String,
           val dateTime:String,
           val purpose:Int,
           val receiveName:String,
           val smallChangeIncome:String,
           val smallChangePay:String,
           val tradeId:String,
           val typeInOut:Int,
           val wbeanIncome:String,
           val wbeanPay:String,
           val amountBalance:String,
           val wbeanNumBalance:String,
           val wbeanNum:String,
           val dateDesc:String

   )
}
