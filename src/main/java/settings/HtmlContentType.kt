/*
 * Lists the content pages that HtmlContentFragment can show, each with its own toolbar title.
 */
package settings

enum class HtmlContentType {
    About, Contact, TermsAndConditions
}
