package app.category.store

/** The picture history records of this run, newest last; HistoryBridge hands them to the history screens. */
class RecordStore private constructor() {

    /** One history entry: what was made and when. */
    class Record(val content: String, val time: Long)

    val records: MutableList<Record> = ArrayList()

    companion object {
        val instance: RecordStore by lazy { RecordStore() }
    }
}
