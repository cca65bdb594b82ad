/*
 * A value object for a channel, a title and a start time. Equality covers all three fields, and a
 * key joins the channel and the start time.
 */
package unnamed;

public final class Lembrete {
    public final String canal;
    public final String titulo;
    public final long inicio;

    public Lembrete(String canal, String titulo, long inicio) {
        this.canal = canal;
        this.titulo = titulo;
        this.inicio = inicio;
    }

    /**
     * The title is left out of the key, so two entries for the same channel and start time share a
     * key. For example, channel X starting at 1000 gives X|1000.
     */
    public final String getKey() {
        return this.canal + "|" + this.inicio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Lembrete)) {
            return false;
        }
        Lembrete lembrete = (Lembrete) other;
        return Log2.areEqual(this.canal, lembrete.canal) && Log2.areEqual(this.titulo, lembrete.titulo) && this.inicio == lembrete.inicio;
    }

    @Override
    public final int hashCode() {
        int headHash = StringUtils.hashStep(this.canal.hashCode() * 31, 31, this.titulo);
        long inicio = this.inicio;
        // Folds the long the same way Long.hashCode does, by xoring its high and low 32 bits.
        return headHash + ((int) (inicio ^ (inicio >>> 32)));
    }

    @Override
    public final String toString() {
        return StringUtils.complete(StringUtils.builderOf("Lembrete(canal=", this.canal, ", titulo=", this.titulo, ", inicio="), this.inicio, ")");
    }
}
