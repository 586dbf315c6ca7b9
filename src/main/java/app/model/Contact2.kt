package app.model

/** The screens' second name for a contact. */
typealias Contact2 = Contact
