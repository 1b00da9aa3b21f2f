/*
 * Supplies Rx transformers to apply with compose() to service Observables. Each one checks the
 * BaseResponse envelope and turns a non-200 code into an ApiException error. The first passes on
 * only the payload and the second the whole envelope. Both subscribe upstream on the io scheduler
 * and deliver results on the Android main thread.
 */
package com.dortatia.common.net

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BaseResponseRx {

    // 统一返回结果处理
    fun <T> validateToMain(): ObservableTransformer<BaseResponse<T>, T> {
        return ObservableTransformer {
            it.map { response ->
                if (!response.isSuccessful()){
                    // Throwing inside map ends the stream through onError with this exception.
                    throw ApiException(response.code, response.msg)
                }
                response.data
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    // 统一返回结果处理
    fun <T> validateToMain2(): ObservableTransformer<BaseResponse<T>, BaseResponse<T>> {
        return ObservableTransformer {
            it.map { response ->
                if (!response.isSuccessful()){
                    throw ApiException(response.code, response.msg)
                }
                response
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
