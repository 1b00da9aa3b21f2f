/*
 * Declares an empty interface that PayApiCaller uses as its API type.
 */
package com.dortatia.service.api

interface PayApi {


}
