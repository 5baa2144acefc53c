package com.tellerel.core.beans

class Nav(var icon: String = "", var name: String = "", var url: String = "", var type: Int = 0, var login: Int = 0)
