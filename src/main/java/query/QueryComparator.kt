/*
 * Orders objects in one of two modes fixed at construction: documents by a list of orderings, each
 * key or field compared and scaled by its direction, or entries by comparing the strings their
 * selector returns. The first constructor demands a key ordering in the list, which serves as the
 * final tie-breaker for documents.
 */
package query

import entries.Entry
import model.Document
import model.FieldPath
import model.Values
import ordering.Directions
import util.Assert
import java.util.Comparator

/**
 * Comparator that orders documents by a query's orderings, or values by the string form of a selector.
 */
class QueryComparator : Comparator<Any> {

    /**
     * Set to 0 for ordering-list mode and 1 for selector mode; compare treats every value other
     * than 0 as selector mode.
     */
    val kind: Int

    /**
     * [operand] holds either List<OrderBy> or Function1 depending on [kind].
     */
    val operand: Any

    /**
     * Creates a QueryComparator that orders documents according to the [orderBys].
     */
    constructor(orderBys: List<OrderBy>) {
        kind = 0
        // An empty list, or one without FieldPath.KEY, throws; for example, a single ordering on a
        // name field is rejected.
        var containsKeyOrdering = false
        for (orderBy in orderBys) {
            containsKeyOrdering = containsKeyOrdering || orderBy.operand == FieldPath.KEY
        }
        if (!containsKeyOrdering) {
            throw IllegalArgumentException("QueryComparator needs to have a key ordering")
        }
        this.operand = orderBys
    }

    /**
     * Creates a QueryComparator that orders documents by the string representation of [selector].
     */
    constructor(selector: (Any) -> Any) {
        kind = 1
        this.operand = selector
    }

    override fun compare(o1: Any, o2: Any): Int {
        when (kind) {
            0 -> {
                val d1 = o1 as Document
                val d2 = o2 as Document
                // Orderings apply in list order and the first non-zero result is returned; with
                // [score desc, key asc], equal scores fall through to the key comparison.
                for (orderBy in operand as List<OrderBy>) {
                    val value: Int
                    if (orderBy.operand == FieldPath.KEY) {
                        value =
                            Directions.multiplier(orderBy.mode) *
                                    d1.key
                                        .compareTo(
                                            d2.key
                                        )
                    } else {
                        val field1 = d1.data.field(orderBy.operand)
                        val field2 = d2.data.field(orderBy.operand)
                        // Both documents must hold the field; the check fails otherwise, including
                        // when only one of them has it.
                        Assert.check(
                            field1 != null && field2 != null,
                            "Trying to compare documents on fields that don't exist."
                        )
                        value =
                            Directions.multiplier(orderBy.mode) *
                                    Values.compare(
                                        field1, field2
                                    )
                    }
                    if (value != 0) {
                        return value
                    }
                }
                return 0
            }

            else -> {
                val v1 = o1 as Entry
                val v2 = o2 as Entry
                val selector = operand as (Any) -> Any
                // Entries are compared by the toString of the selector's result, not by the result
                // itself.
                val s1 = selector.invoke(v1).toString()
                val s2 = selector.invoke(v2).toString()
                return com.facebook.appevents.n_2.v(s1, s2)
            }
        }
    }
}
