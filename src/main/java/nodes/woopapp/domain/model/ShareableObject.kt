/*
 * Declares the title, name, link, parameters and text an object exposes for sharing.
 */
package nodes.woopapp.domain.model

interface ShareableObject {
    val shareableTitle: String
    val shareableName: String
    val shareableLink: String
    val shareableParameters: Map<String, String>
    val shareableText: String
}
