/*
 * Holds a content string with its document type and language.
 */
package nodes.woopapp.domain.model

data class Content(val content: String, val documentType: String, val language: String)
