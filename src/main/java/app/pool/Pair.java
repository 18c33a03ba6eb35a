package app.pool;

import java.util.Objects;

public class Pair<F, S> {
    public final F first;
    public final S second;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) obj;
        return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
    }

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(String.valueOf(this.first));
        sb.append(" ");
        sb.append(String.valueOf(this.second));
        sb.append("}");
        return sb.toString();
    }
}
