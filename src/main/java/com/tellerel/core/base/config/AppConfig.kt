package com.tellerel.core.base.config

object AppConfig {
    /** The app server; the start and the tests set it to the stand-in's. */
    var baseUrl = "http://localhost:8080"
}
