/*
 * Condition satisfied when the observed locale's language appears in the allowed list, either as
 * its code or as its English display name. It registers on the locale source at construction and
 * unregisters on reset. Until the first notification the flag stays false.
 */
package survey;

import util.EqualityUtils;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LocaleCondition extends BaseCondition implements common.Observable.Observer {
    public final List<String> languages;
    public common.Observable<Locale> localeSource;

    public LocaleCondition(List<String> languages, common.Observable<Locale> localeSource, ConditionListener listener) {
        super(listener);
        this.languages = languages;
        this.localeSource = localeSource;
        localeSource.addObserver(this);
    }

    @Override
    public void onChanged(Object newValue) {
        var locale = (Locale) newValue;
        // Example: a German locale matches a list holding either "de" or "German".
        boolean satisfied = this.languages.contains(locale.getLanguage())
                || this.languages.contains(locale.getDisplayLanguage(Locale.ENGLISH));
        // Only a change of result reaches the controller, so repeated identical locales cause no
        // re-evaluation.
        if (this.satisfied != satisfied) {
            this.satisfied = satisfied;
            ((SurveyController) listener).onConditionChanged();
        }
    }

    @Override
    public void reset() {
        this.localeSource.removeObserver(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) // shortcut
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        var that = (LocaleCondition) obj;
        // Equal when both the language list and the source are equal.
        return EqualityUtils.areEqual(this.languages, that.languages)
                && EqualityUtils.areEqual(this.localeSource, that.localeSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.languages,
                this.localeSource
        );
    }
}
