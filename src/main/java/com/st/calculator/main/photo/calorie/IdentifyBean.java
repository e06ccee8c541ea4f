/*
 * Result item built through IdentifyBeanBuilder. It serves both catalog foods, which carry
 * calories and a level label, and recognized objects, which carry a confidence. Only needAnim can
 * change after building.
 */
package com.st.calculator.main.photo.calorie;

public class IdentifyBean {
    private final TYPE type;
    private final String name;
    /**
     * Calorie value from the table's calorie field, never negative for catalog foods, and 0 for
     * things.
     */
    private final int energyCal;
    /**
     * Recognition confidence copied from the image label, and 0 for catalog foods.
     */
    private final float percentage;
    private final String level;
    /**
     * Starts true for every new bean, and the builder has no setter for it.
     */
    private boolean needAnim = true;

    public enum TYPE {
        food, things, nothing
    }

    private IdentifyBean(IdentifyBeanBuilder identifyBeanBuilder) {
        type = identifyBeanBuilder.type;
        name = identifyBeanBuilder.name;
        energyCal = identifyBeanBuilder.energyCal;
        percentage = identifyBeanBuilder.percentage;
        level = identifyBeanBuilder.level;
    }

    public TYPE getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getEnergyCal() {
        return energyCal;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getLevel() {
        return level;
    }

    public boolean getNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    @Override
    public String toString() {
        // FoodCatalog's match log lines print this string.
        return "IdentifyBean{" +
                "tpye=" + type +
                ", name='" + name + '\'' +
                ", energyCal=" + energyCal +
                ", percentage=" + percentage +
                ", level='" + level + '\'' +
                ", needAnim=" + needAnim +
                '}';
    }

    /**
     * The constructor requires type and name, and fields left unset default to 0 and null.
     */
    public static class IdentifyBeanBuilder {

        private final IdentifyBean.TYPE type;
        private final String name;
        private int energyCal;
        private float percentage;
        private String level;

        public IdentifyBeanBuilder(IdentifyBean.TYPE type, String name) {
            this.type = type;
            this.name = name;
        }

        public IdentifyBeanBuilder setEnergyCal(int energyCal) {
            this.energyCal = energyCal;
            return this;
        }

        public IdentifyBeanBuilder setPercentage(float percentage) {
            this.percentage = percentage;
            return this;
        }

        public IdentifyBeanBuilder setLevel(String level) {
            this.level = level;
            return this;
        }

        public IdentifyBean build() {
            // Each call makes a new bean, so one builder can produce several beans with equal
            // values.
            return new IdentifyBean(this);
        }

    }
}
