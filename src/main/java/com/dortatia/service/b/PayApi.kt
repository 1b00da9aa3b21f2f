package com.dortatia.service.b

/**
 * Declares no endpoints, so PayApiCaller currently exposes no calls.
 */
interface PayApi {


}
