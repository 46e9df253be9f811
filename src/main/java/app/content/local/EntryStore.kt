package app.content.local

/**
 * Marks a local store. The two stores list different element types, so it names no member.
 */
interface EntryStore
