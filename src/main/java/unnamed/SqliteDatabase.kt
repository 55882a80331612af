/*
 * Wraps a Room SQLiteConnection so that every prepare gives a SqlStatement, whose binders take the
 * value before the index. Every other connection call goes straight to the wrapped connection
 * through delegation. TableQuery and the sync tasks read rows through getString and close each
 * statement themselves.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * A Room connection for the DAO lambdas: prepare and compileStatement give a SqlStatement.
 * Database2 is the same class.
 */
open class SqliteDatabase(@JvmField val connection: SQLiteConnection) : SQLiteConnection by connection {

    override fun prepare(sql: String): SqlStatement = SqlStatement(connection.prepare(sql))

    fun compileStatement(sql: String): SqlStatement = prepare(sql)
}

class Database2(connection: SQLiteConnection) : SqliteDatabase(connection)

/** A prepared statement with value-first binders, getString and execute. */
class SqlStatement(@JvmField val statement: SQLiteStatement) : SQLiteStatement by statement {

    /**
     * Swaps the arguments before calling the underlying bindText, whose parameter indexes start at
     * 1.
     */
    fun bind(value: String, index: Int) = statement.bindText(index, value)

    fun bindText(value: String, index: Int) = statement.bindText(index, value)

    fun getString(index: Int): String = statement.getText(index)

    // Runs a statement that returns no rows.
    fun execute() {
        statement.step()
    }
}
