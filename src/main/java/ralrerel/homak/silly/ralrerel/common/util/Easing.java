package ralrerel.homak.silly.ralrerel.common.util;

/**
 * Easing curves in the (t, b, c, d) form: time t of duration d, from b to b + c.
 */
public enum Easing {
    CUBIC_OUT {
        @Override
        public float ease(float t, float b, float c, float d) {
            float p = t / d - 1;
            return c * (p * p * p + 1) + b;
        }
    };

    public abstract float ease(float t, float b, float c, float d);
}
