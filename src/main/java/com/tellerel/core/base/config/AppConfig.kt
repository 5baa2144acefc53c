package com.tellerel.core.base.config

object AppConfig {
    /** The start and the tests set it. */
    var baseUrl = "http://localhost:8080"
}
