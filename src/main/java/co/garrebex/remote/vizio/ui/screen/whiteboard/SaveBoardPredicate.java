/*
 * Adapts a WhiteboardItemFunction to java.util.function.Predicate by passing it and each tested
 * object to WhiteboardViewModel$saveBoard$1.matches.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import java.util.function.Predicate;

import sb.k;

public final class SaveBoardPredicate implements Predicate {
    public final k filter;

    public SaveBoardPredicate(WhiteboardItemFunction filter) {
        this.filter = filter;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast holds because the final field is set only from the constructor's
        // WhiteboardItemFunction parameter.
        return WhiteboardViewModel$saveBoard$1.matches((WhiteboardItemFunction) this.filter, obj);
    }
}
