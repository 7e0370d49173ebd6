/*
 * NumberDisplay value holding a count and a labelled flag, equal when both match.
 */
package app.documents;

public final class HiddenNumbers implements NumberDisplay {
    public final int numbers;
    public final boolean labelled;

    public HiddenNumbers(int numbers, boolean labelled) {
        this.numbers = numbers;
        this.labelled = labelled;
    }

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            if(!(object0 instanceof HiddenNumbers)) {
                return false;
            }
            if(this.numbers != ((HiddenNumbers)object0).numbers) {
                return false;
            }
            return this.labelled == ((HiddenNumbers)object0).labelled;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so HiddenNumbers(2, true)
        // hashes to 2 * 31 + 1231 = 1293.
        return Integer.hashCode(this.numbers) * 0x1F + Boolean.hashCode(this.labelled);
    }

    @Override
    public String toString() {
        // Prints as Hidden(numbers=2, labelled=true), with the shortened name.
        return (new StringBuilder()).append("Hidden(numbers=").append(this.numbers).append(", labelled=").append(this.labelled).append(')').toString();
    }
}
