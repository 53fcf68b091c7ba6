/*
 * Defines the ordered list of selectable languages and maps a code back to its entry.
 */
package co.garrebex.remote.vizio.ui.screen.language

val listCountry = listOf(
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
    LangCountry.RUS,
)

fun findCountry(locale: String): LangCountry {
    // Matching is exact, so "en-US" finds nothing and falls back to ENG.
    return listCountry.firstOrNull { it.code == locale } ?: LangCountry.ENG
}
