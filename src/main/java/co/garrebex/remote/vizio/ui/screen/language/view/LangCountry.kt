/*
 * Enumerates the fourteen offered languages and pairs each with a string resource for its label, a
 * drawable flag and a short code. The list and lookup in LangObject.kt read these values.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.garrebex.remote.vizio.R.drawable
import co.garrebex.remote.vizio.R.string

/**
 * findCountry compares code against a locale string, so each code must be distinct for the lookup
 * to return the intended entry.
 */
enum class LangCountry(@StringRes val displayName: Int, @DrawableRes val icon: Int, val code: String) {
    ENG(string.english_en, drawable.flag_usa, "en"),
    SPA(string.spanish_es, drawable.flag_spain, "es"),
    ITA(string.italian_it, drawable.flag_italy, "it"),
    POT(string.portuguese_pt, drawable.flag_portugal, "pt"),
    TUR(string.turkish_tr, drawable.flag_turkey, "tr"),
    /**
     * Codes are ISO 639-1 language codes rather than country codes, so JAP uses ja and KOR uses
     * ko.
     */
    JAP(string.japanese_jp, drawable.flag_japan, "ja"),
    KOR(string.korean_kr, drawable.flag_korea, "ko"),
    ARA(string.arabic_ar, drawable.flag_arabic, "ar"),
    CHI(string.chinese_cn, drawable.flag_china, "zh"),
    FRE(string.french_fr, drawable.flag_france, "fr"),
    GER(string.german_de, drawable.flag_germany, "de"),
    IND(string.indian_hi, drawable.flag_india, "hi"),
    POL(string.polish_pl, drawable.flag_poland, "pl"),
    RUS(string.russian_ru, drawable.flag_russia, "ru")
}
