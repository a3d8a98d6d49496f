/*
 * Describes one settings entry, with alias fields for its name, current value and option list;
 * every field starts null or false until filled.
 */
package com.shopping.core.dataModel

class SettingItem {
    var settingMenuName: String? = null
    var settingMenuAliasName: String? = null
    var curparm: String? = null
    var curparmAlias: String? = null
    var settingParams: MutableList<String>? = null
    var settingParamNameAliasList: MutableList<String>? = null
    var isSwitchType = false
    var isEnable = false
}
