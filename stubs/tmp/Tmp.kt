// Placeholder until the Firestore stand-in lands: the DocumentSnapshot cursor that Page keeps.
package com.google.firebase.firestore
class DocumentReference { val id: String = "" }
class DocumentSnapshot { val reference: DocumentReference = DocumentReference() }
