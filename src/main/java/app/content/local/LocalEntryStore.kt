package app.content.local

import androidx.room.Dao

@Dao
interface LocalEntryStore : EntryStore
