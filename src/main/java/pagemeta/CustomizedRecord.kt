package pagemeta

/** One customized step of a page (a data request and the like), in elapsed-realtime millis (0: not marked). */
class CustomizedRecord {
    var name: String = ""
    var beginTime: Long = 0L
    var endTime: Long = 0L
}
