/*
 * Combines EntrySource reads and EntryStore writes into one local source type.
 */
package app.content.local

interface ContentLocalSource : EntrySource, EntryStore
