/*
 * Success callback for answer synchronisation that only casts its Void result.
 */
package app.survey.session;

import async.ResultConsumer;

public final class AnswerSyncResultHandler implements ResultConsumer {

    @Override
    public final void accept(Object value) {
        Void result = (Void) value;
    }
}
