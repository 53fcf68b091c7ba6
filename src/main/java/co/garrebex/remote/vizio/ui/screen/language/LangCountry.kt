/*
 * Enumerates the languages offered on the language screen, pairing each with a display-name
 * string, a flag drawable and a language code.
 */
package co.garrebex.remote.vizio.ui.screen.language

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.garrebex.remote.vizio.R

enum class LangCountry(
    @StringRes val displayName: Int,
    @DrawableRes val icon: Int,
    val code: String
) {
    /**
     * The code is matched exactly against saved preferences and Locale.language, and ENG is the
     * fallback whenever nothing matches.
     */
    ENG(R.string.english_en, R.drawable.flag_usa, "en"),
    SPA(R.string.spanish_es, R.drawable.flag_spain, "es"),
    ITA(R.string.italian_it, R.drawable.flag_italy, "it"),
    POT(R.string.portuguese_pt, R.drawable.flag_portugal, "pt"),
    TUR(R.string.turkish_tr, R.drawable.flag_turkey, "tr"),
    /**
     * Uses ja, not the jp of its string name, because Locale.language reports ja.
     */
    JAP(R.string.japanese_jp, R.drawable.flag_japan, "ja"),
    KOR(R.string.korean_kr, R.drawable.flag_korea, "ko"),
    ARA(R.string.arabic_ar, R.drawable.flag_arabic, "ar"),
    /**
     * zh has no script or region, so every Chinese locale matches here.
     */
    CHI(R.string.chinese_cn, R.drawable.flag_china, "zh"),
    FRE(R.string.french_fr, R.drawable.flag_france, "fr"),
    GER(R.string.german_de, R.drawable.flag_germany, "de"),
    IND(R.string.indian_hi, R.drawable.flag_india, "hi"),
    POL(R.string.polish_pl, R.drawable.flag_poland, "pl"),
    RUS(R.string.russian_ru, R.drawable.flag_russia, "ru"),
}
