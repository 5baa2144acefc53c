/*
 * Holds the mutable server base URL that request URLs start with.
 */
package com.tellerel.core.base.config

object AppConfig {
    var baseUrl = "http://localhost:8080"
}
