/*
 * Holds the home-screen JSON answer: a code and message plus a data block with banner pages, nav
 * and mainSlide lists of Nav, and a list of Game1 entries. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor and an instance starts with empty
 * strings and lists.
 */
package com.tellerel.core.beans

class ErKaiHomeBean(var code: Int = 0, var message: String = "", var data: Data = Data()) {

    class Data(
        var banner: ArrayList<Banner> = arrayListOf(),
        var nav: ArrayList<Nav> = arrayListOf(),
        var mainSlide: ArrayList<Nav> = arrayListOf(),
        var list: ArrayList<Game1> = arrayListOf()
    ) {
        class Banner(
            var gid: String = "", var name: String = "", var pic: String = "", var type1: String = "",
            var type2: String = "", var point: String = "", var biaoqian: ArrayList<String> = arrayListOf()
        )

        class Game1(
            var id: String = "", var name: String = "", var icon: String = "", var type: String? = null,
            var type1: String = "", var type2: String = "", var size: String? = null,
            var biaoqian: ArrayList<String> = arrayListOf(), var coupon: String? = null,
            var zhekou: String? = null, var image: String? = null, var video: String? = null
        )
    }
}

class Nav(var icon: String = "", var name: String = "", var url: String = "", var type: Int = 0, var login: Int = 0)
