// Stand-in for DataFixerUpper's RecordCodecBuilder: one field of an object with its getter,
// and the grouping of such fields into a codec for the object as a JSON object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private JsonElement encodeField(O value) {
        return codec.encode(getter.apply(value));
    }

    private static <O> Codec<O> of(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            fields.forEach(field -> json.add(field.name, field.encodeField(value)));
            return json;
        }, json -> constructor.apply(fields.stream().map(field -> field.codec.decode(json.getAsJsonObject().get(field.name))).toArray()));
    }

    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }

    public static final class Instance<O> {

        public <F1, F2, F3, F4> Group4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new Group4<>(f1, f2, f3, f4);
        }

        public <F1, F2, F3, F4, F5, F6> Group6<O, F1, F2, F3, F4, F5, F6> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                                                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                                                                                RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new Group6<>(f1, f2, f3, f4, f5, f6);
        }
    }

    @SuppressWarnings("unchecked")
    public record Group4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                            RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {

        /**
         * The instance argument is ignored here. In DataFixerUpper the codec is built through the
         * instance's applicative apply.
         */
        public Codec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
            return of(List.of(f1, f2, f3, f4), values -> constructor.apply((F1) values[0], (F2) values[1], (F3) values[2], (F4) values[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public record Group6<O, F1, F2, F3, F4, F5, F6>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                    RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                                                    RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {

        public Codec<O> apply(Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> constructor) {
            return of(List.of(f1, f2, f3, f4, f5, f6), values -> constructor.apply((F1) values[0], (F2) values[1], (F3) values[2],
                    (F4) values[3], (F5) values[4], (F6) values[5]));
        }
    }
}
