/*
 * Immutable question-and-answer pair with value equality: two items are equal exactly when both
 * strings match, and the hash mixes both strings so it agrees with equals.
 */
package help;

public final class FaqItem {
    public final String question;
    public final String answer;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaqItem)) {
            return false;
        }
        FaqItem faqItem = (FaqItem) obj;
        // Both fields are dereferenced, so a null field on this item makes equals and hashCode
        // throw.
        return this.question.equals(faqItem.question) && this.answer.equals(faqItem.answer);
    }

    @Override
    public final int hashCode() {
        return this.answer.hashCode() + (this.question.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FaqItem(question=" + this.question + ", answer=" + this.answer + ")";
    }
}
