/*
 * Exposes the ordered language list and a lookup that turns a locale code into its LangCountry.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

val listCountry: List<LangCountry> = listOf(
    LangCountry.ENG,
    LangCountry.SPA,
    LangCountry.ITA,
    LangCountry.POT,
    LangCountry.TUR,
    LangCountry.JAP,
    LangCountry.KOR,
    LangCountry.ARA,
    LangCountry.CHI,
    LangCountry.FRE,
    LangCountry.GER,
    LangCountry.IND,
    LangCountry.POL,
    LangCountry.RUS
)

/**
 * Returns the first entry whose code matches exactly and case-sensitively, so "es" gives SPA while
 * "ES", "" or unknown codes give ENG.
 */
fun findCountry(locale: String): LangCountry {
    return listCountry.firstOrNull { it.code == locale } ?: LangCountry.ENG
}
