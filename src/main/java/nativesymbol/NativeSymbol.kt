package nativesymbol

/**
 * A native frame's symbol. demangle turns an Itanium C++ nested name (_ZN3foo3barEv) into
 * foo::bar; other symbols (C names, forms it does not read) are kept as they are.
 */
class NativeSymbol(private val symbol: String) {
    private var name = symbol

    fun demangle() {
        if (!symbol.startsWith("_ZN")) {
            return
        }
        val parts = ArrayList<String>()
        var i = 3
        while (i < symbol.length && symbol[i].isDigit()) {
            var j = i
            while (j < symbol.length && symbol[j].isDigit()) j++
            val len = symbol.substring(i, j).toInt()
            if (j + len > symbol.length) return
            parts.add(symbol.substring(j, j + len))
            i = j + len
        }
        if (parts.isNotEmpty() && i < symbol.length && symbol[i] == 'E') {
            name = parts.joinToString("::")
        }
    }

    fun name(): String = name
}
