/*
 * STAND-IN for the app's backend (https://api.acmedial.example/), which can't be had. A small
 * HTTP server on 127.0.0.1 (JDK HttpServer) serving the POST endpoints of app.api.CommentApi and
 * app.api.AuthApi with the JSON shapes of com.midavan.data.entity. It keeps what it is sent in
 * memory and answers from that store, seeded from stubs/data/seed.json. The offline database
 * files are the files in stubs/data/files/ (<ISO>.csv.gz, <ISO>_update.csv.gz), also served by
 * GET /files/<name>.
 *
 * Auth: every request must carry the Basic header the app sends; all but getNonce and getApiKey
 * also a known api-key, else 401. getApiKey takes the Play Integrity stand-in's token
 * ("integrity:" + a nonce this server issued) and returns a new key.
 *
 * Run: main(port, dataDir); port 0 picks a free one. Properties stub.server.port and
 * stub.server.data give the same settings.
 */
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.zip.GZIPInputStream

class StubServer(private val dataDir: File, port: Int = 0) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val numbers = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val comments = LinkedHashMap<String, MutableList<MutableMap<String, Any?>>>()
    val phoneBook = ArrayList<Map<String, Any?>>()
    private val apiKeys = HashSet<String>()
    private val nonces = HashSet<String>()
    private var nextCommentId = 1L

    /** Requests answered, by path; what was sent is kept with the numbers and comments. */
    val requests = ArrayList<String>()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        @Suppress("UNCHECKED_CAST")
        val seed = whole(json.fromJson(File(dataDir, "seed.json").readText())) as Map<String, Any?>
        (seed["apiKeys"] as? List<*>)?.forEach { apiKeys.add(it.toString()) }
        (seed["numbers"] as? List<*>)?.forEach { item ->
            @Suppress("UNCHECKED_CAST")
            val number = LinkedHashMap(item as Map<String, Any?>)
            val key = number["i"].toString() + number["n"]
            @Suppress("UNCHECKED_CAST")
            val seeded = (number.remove("comments") as? List<Map<String, Any?>>).orEmpty()
            comments[key] = seeded.map { LinkedHashMap(it) }.toMutableList()
            seeded.forEach { nextCommentId = maxOf(nextCommentId, it["idc"].toString().toLong() + 1) }
            numbers[key] = number
        }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("messages" to listOf(e.toString()), "fields" to emptyList<String>()))
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        synchronized(this) { requests.add(path) }
        if (exchange.requestMethod == "GET" && path.startsWith("files/")) {
            val file = File(File(dataDir, "files"), path.removePrefix("files/"))
            if (!file.isFile || file.parentFile != File(dataDir, "files")) return respond(exchange, 404, null)
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            return
        }
        if (exchange.requestMethod != "POST") return respond(exchange, 405, null)
        if (exchange.requestHeaders.getFirst("authorization") != BASIC) return respond(exchange, 401, null)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) null else json.fromJson(text)
        if (path != "api/android/getNonce" && path != "api/android/getApiKey" &&
            synchronized(this) { exchange.requestHeaders.getFirst("api-key") !in apiKeys }
        ) return respond(exchange, 401, null)
        val answer: Pair<Int, Any?> = synchronized(this) {
            when (path) {
                "api/android/getNonce" -> 200 to mapOf("nonce" to UUID.randomUUID().toString().also { nonces.add(it) })
                "api/android/getApiKey" -> getApiKey(body as Map<*, *>)
                "api/android/numberAndComments" -> 200 to numberAndComments(body as Map<*, *>, visit = true)
                "api/android/comment/get" -> 200 to commentPage(body as Map<*, *>)
                "api/android/comment/create" -> createComment(body as Map<*, *>)
                "api/android/phonebook/create" -> 200 to null.also { phoneBook.add(body as Map<String, Any?>) }
                "api/android/offline/list" -> 200 to offlineList()
                "api/android/offline/updates/get" -> 200 to offlineUpdates(body as List<*>)
                else -> 404 to null
            }
        }
        respond(exchange, answer.first, answer.second)
    }

    private fun getApiKey(body: Map<*, *>): Pair<Int, Any?> {
        val token = body["integrityToken"]?.toString().orEmpty()
        if (!token.startsWith(TOKEN_PREFIX) || !nonces.remove(token.removePrefix(TOKEN_PREFIX))) return 401 to null
        return 200 to mapOf("apiKey" to UUID.randomUUID().toString().also { apiKeys.add(it) })
    }

    private fun number(iso: String, national: String): MutableMap<String, Any?> =
        numbers.getOrPut(iso + national) {
            linkedMapOf("i" to iso, "n" to national, "cv" to 0, "l" to now())
        }

    private fun numberAndComments(body: Map<*, *>, visit: Boolean): Map<String, Any?> {
        val iso = body["i"].toString()
        val national = body["n"].toString()
        val number = number(iso, national)
        if (visit) number["cv"] = (number["cv"] as Number).toInt() + 1
        val list = comments[iso + national].orEmpty()
        val ranks = IntArray(5).also { counts -> list.forEach { counts[(it["r"] as Number).toInt() - 1]++ } }
        val average = if (list.isEmpty()) 0.0 else list.sumOf { (it["r"] as Number).toDouble() } / list.size
        return mapOf(
            "n" to mapOf(
                "cv" to number["cv"], "ccr" to ranks.toList(), "ar" to average, "dn" to number["dn"],
                "na" to number["na"], "l" to number["l"], "in" to number["in"], "la" to number["la"]
            ),
            "c" to list.take(PAGE_SIZE),
            "cp" to number["cp"],
            "loc" to number["loc"],
            "en" to number["en"]
        ).filterValues { it != null }
    }

    /** Newest first; lic is the last id the app holds, the page is what follows it. */
    private fun commentPage(body: Map<*, *>): List<Map<String, Any?>> {
        val list = comments[body["i"].toString() + body["n"]].orEmpty()
        val lastId = body["lic"]?.toString()
        val from = if (lastId == null) 0 else list.indexOfFirst { it["idc"] == lastId } + 1
        return if (lastId != null && from == 0) emptyList() else list.drop(from).take(PAGE_SIZE)
    }

    private fun createComment(body: Map<*, *>): Pair<Int, Any?> {
        val text = body["c"]?.toString()?.trim().orEmpty()
        val rank = (body["r"] as? Number)?.toInt() ?: 0
        val errors = ArrayList<String>()
        val fields = ArrayList<String>()
        if (text.length < MIN_COMMENT_LENGTH) {
            errors.add("The comment must have at least $MIN_COMMENT_LENGTH characters")
            fields.add("c")
        }
        if (rank !in 1..5) {
            errors.add("The rating must be from 1 to 5")
            fields.add("r")
        }
        if (errors.isNotEmpty()) return 400 to mapOf("messages" to errors, "fields" to fields)
        val iso = body["i"].toString()
        val national = body["n"].toString()
        number(iso, national)["l"] = now()
        comments.getOrPut(iso + national) { ArrayList() }.add(
            0,
            linkedMapOf(
                "idc" to (nextCommentId++).toString(), "ct" to text.replace("\n", "<br />"),
                "r" to rank, "re" to 0, "ca" to now()
            )
        )
        return 200 to mapOf(
            "messages" to listOf("Thank you", "Your comment was saved"),
            "data" to numberAndComments(body, visit = false)
        )
    }

    private fun offlineFiles(): List<File> =
        File(dataDir, "files").listFiles { f -> f.name.endsWith(".csv.gz") }?.sortedBy { it.name }.orEmpty()

    private fun lineCount(file: File): Int =
        GZIPInputStream(file.inputStream()).bufferedReader().useLines { lines -> lines.count { it.isNotBlank() } }

    private fun offlineList(): List<Map<String, Any?>> =
        offlineFiles().filter { !it.name.contains('_') }.map {
            mapOf("i" to it.name.substringBefore('.'), "co" to lineCount(it), "fs" to it.length())
        }

    /** "update" when <ISO>_update.csv.gz is newer than the date sent, "download" when only the full file is. */
    private fun offlineUpdates(body: List<*>): List<Map<String, Any?>> = body.mapNotNull { item ->
        val iso = (item as Map<*, *>)["i"].toString()
        val since = try {
            LocalDate.parse(item["d"].toString()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        } catch (e: RuntimeException) {
            0L
        }
        val update = File(File(dataDir, "files"), "${iso}_update.csv.gz")
        val full = File(File(dataDir, "files"), "$iso.csv.gz")
        when {
            update.isFile && update.lastModified() >= since ->
                mapOf("i" to iso, "a" to "update", "co" to lineCount(update), "fs" to update.length())
            full.isFile && full.lastModified() >= since ->
                mapOf("i" to iso, "a" to "download", "co" to lineCount(full), "fs" to full.length())
            else -> null
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: Any?) {
        val bytes = if (body == null) ByteArray(0) else json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun now() = Instant.now().epochSecond.toInt()

    /** JSON numbers read as Double; whole ones become Long so they are written back as integers. */
    private fun whole(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0) value.toLong() else value
        is Map<*, *> -> value.mapValues { whole(it.value) }
        is List<*> -> value.map { whole(it) }
        else -> value
    }

    companion object {
        const val BASIC = "Basic Y2FsbGlzaW5kZXI6"
        const val TOKEN_PREFIX = "integrity:"
        const val PAGE_SIZE = 10
        const val MIN_COMMENT_LENGTH = 10

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: System.getProperty("stub.server.port", "8765").toInt()
            val dataDir = File(args.getOrNull(1) ?: System.getProperty("stub.server.data", "stubs/data"))
            val server = StubServer(dataDir, port).start()
            println("Stand-in server on ${server.baseUrl} (data: $dataDir)")
        }
    }
}
