/*
 * Setting row kinds; the displayed order is set by SettingViewModel's list.
 */
package co.garrebex.remote.vizio.ui.screen.setting.data

enum class SettingItem { Restore, ChangeLanguage, RateUs, ShareApp, ContactUs, TermOfService, PrivacyPolicy }
