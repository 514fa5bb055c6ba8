// Stand-in for DataFixerUpper's RecordCodecBuilder, on gson JSON (host API, not the mod's code).
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** One field of a record: its codec and how to read it from the whole value. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, JsonObject into) {
        codec.encode(getter.apply(value), into);
    }

    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only four-field groups exist here, where the library offers group overloads for one to
         * sixteen fields.
         */
        public <F1, F2, F3, F4> Group4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new Group4<>(f1, f2, f3, f4);
        }
    }

    public static final class Group4<O, F1, F2, F3, F4> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;

        private Group4(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
        }

        public MapCodec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
            return new MapCodec<>() {
                @Override
                public void encode(O value, JsonObject into) {
                    f1.write(value, into);
                    f2.write(value, into);
                    f3.write(value, into);
                    f4.write(value, into);
                }

                @Override
                public O decode(JsonObject from) {
                    return constructor.apply(f1.codec.decode(from), f2.codec.decode(from), f3.codec.decode(from),
                            f4.codec.decode(from));
                }
            };
        }
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }
}
