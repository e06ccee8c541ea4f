/*
 * Constraint tying a result to a unary integer function of an argument: negation, absolute value
 * or sign, picked by operation code 0, 1 or 2. propagate dispatches to one narrowing routine. That
 * routine reads both integer domains and shrinks them through setDomain with the trail. It returns
 * false as soon as a domain would become empty or a fixed value has no match. Each routine first
 * handles a fixed argument, then a fixed result, and otherwise narrows by bounds. copy rebuilds
 * the same constraint over operands copied into another network.
 */
package unnamed;

public class IntegerFunctionConstraint extends Constraint {
    /**
     * Code 0 is negate, 1 abs and 2 sign; any other code makes propagate fail and toString print
     * an empty name.
     */
    private int operation;
    /**
     * Index 0 holds the result and index 1 the argument.
     */
    private Expression[] operands;

    public IntegerFunctionConstraint(Network context, int operation, Expression result, Expression argument) {
        this(context, operation, new Expression[]{result, argument});
    }

    private IntegerFunctionConstraint(Network context, int operation, Expression[] operands) {
        super(context);
        this.operation = operation;
        this.operands = operands;
    }

    @Override
    public Constraint copy(Network context) {
        return new IntegerFunctionConstraint(context, this.operation, Constraint.copyExpressions(this.operands, context));
    }

    @Override
    public boolean isInstantiated() {
        return this.allInstantiated(this.operands);
    }

    // result = -argument
    private boolean negateBounds(Expression result, Expression argument, Trail trail) {
        IntDomain resultDomain = (IntDomain) result.getDomain();
        IntDomain argumentDomain = (IntDomain) argument.getDomain();
        int value;
        // A fixed argument decides the result outright; the result is only reset when it still
        // holds more than one value.
        if(argumentDomain.size() == 1) {
            value = -argumentDomain.value();
            if(!resultDomain.contains(value)) {
                return false;
            } else {
                if(resultDomain.size() > 1) {
                    result.setDomain(new IntDomain(value), trail);
                }

                return true;
            }
        } else if(resultDomain.size() == 1) {
            // Symmetric case: a fixed result fixes the argument at its negation.
            value = -resultDomain.value();
            if(!argumentDomain.contains(value)) {
                return false;
            } else {
                if(argumentDomain.size() > 1) {
                    argument.setDomain(new IntDomain(value), trail);
                }

                return true;
            }
        } else {
            // Mirrors the argument's bounds, but holes inside the domains are not carried across;
            // for example, argument 2..5 with result -10..0 gives result -5..-2.
            resultDomain = resultDomain.intersect(-argumentDomain.max(), -argumentDomain.min());
            if(resultDomain.isEmpty()) {
                return false;
            } else {
                result.setDomain(resultDomain, trail);
                // Uses the already narrowed result, so the argument is cut back to that result's
                // negated bounds.
                argumentDomain = argumentDomain.intersect(-resultDomain.max(), -resultDomain.min());
                if(argumentDomain.isEmpty()) {
                    return false;
                } else {
                    argument.setDomain(argumentDomain, trail);
                    return true;
                }
            }
        }
    }

    // result = |argument|
    private boolean absBounds(Expression result, Expression argument, Trail trail) {
        IntDomain resultDomain = (IntDomain) result.getDomain();
        IntDomain argumentDomain = (IntDomain) argument.getDomain();
        int value;
        int bound;
        int low;
        if(argumentDomain.size() == 1) {
            // A fixed argument fixes the result at its absolute value, e.g. -4 gives 4.
            value = Math.abs(argumentDomain.value());
            if(!resultDomain.contains(value)) {
                return false;
            } else {
                if(resultDomain.size() > 1) {
                    result.setDomain(new IntDomain(value), trail);
                }

                return true;
            }
        } else if(resultDomain.size() == 1) {
            // With a fixed result v, a negative v fails, 0 forces the argument to 0, and a
            // positive v keeps whichever of v and -v the argument holds.
            value = resultDomain.value();
            if(value < 0) {
                return false;
            } else if(value == 0) {
                if(!argumentDomain.contains(value)) {
                    return false;
                } else {
                    if(argumentDomain.size() > 1) {
                        argument.setDomain(new IntDomain(value), trail);
                    }

                    return true;
                }
            } else if(argumentDomain.contains(value) && argumentDomain.contains(-value)) {
                // With both signs possible, the argument shrinks only when other values remain,
                // e.g. argument -3..3 with result 2 becomes {-2, 2}.
                if(argumentDomain.size() > 2) {
                    bound = Math.abs(value);
                    low = -bound;
                    // keep only the two values -bound and bound
                    argument.setDomain((new IntDomain(low, bound)).subtract(low + 1, bound - 1), trail);
                }

                return true;
            } else if(argumentDomain.contains(value)) {
                if(argumentDomain.size() > 1) {
                    argument.setDomain(new IntDomain(value), trail);
                }

                return true;
            } else {
                value = -value;
                if(argumentDomain.contains(value)) {
                    if(argumentDomain.size() > 1) {
                        argument.setDomain(new IntDomain(value), trail);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            int lowest;
            int highest;
            // Result bounds follow the argument's sign. An all non-negative argument keeps
            // min..max and an all non-positive one is mirrored. A domain spanning zero gives
            // 0..max(-min, max), e.g. -3..7 gives 0..7.
            if(argumentDomain.min() >= 0) {
                lowest = argumentDomain.min();
                highest = argumentDomain.max();
            } else if(argumentDomain.max() <= 0) {
                lowest = -argumentDomain.max();
                highest = -argumentDomain.min();
            } else {
                highest = Math.max(-argumentDomain.min(), argumentDomain.max());
                lowest = 0;
            }

            resultDomain = resultDomain.intersect(lowest, highest);
            if(resultDomain.isEmpty()) {
                return false;
            } else {
                result.setDomain(resultDomain, trail);
                value = resultDomain.min();
                bound = resultDomain.max();

                // The argument must lie within -max..max of the narrowed result.
                argumentDomain = argumentDomain.intersect(-bound, bound);
                if(argumentDomain.isEmpty()) {
                    return false;
                } else {
                    // A positive result minimum removes the gap around zero: result 2..4 with
                    // argument -5..5 leaves -4..-2 and 2..4.
                    if(value > 0) {
                        argumentDomain = argumentDomain.subtract(-value + 1, value - 1);
                    }

                    argument.setDomain(argumentDomain, trail);
                    return true;
                }
            }
        }
    }

    // result = sign(argument), one of -1, 0, 1
    private boolean signBounds(Expression result, Expression argument, Trail trail) {
        IntDomain resultDomain = (IntDomain) result.getDomain();
        IntDomain argumentDomain = (IntDomain) argument.getDomain();
        int value;
        // Sign of a fixed argument: -1, 0 or 1, e.g. -7 gives -1.
        if(argumentDomain.size() == 1) {
            value = argumentDomain.value() < 0?-1:(argumentDomain.value() > 0?1:0);
            if(!resultDomain.contains(value)) {
                return false;
            } else {
                if(resultDomain.size() > 1) {
                    result.setDomain(new IntDomain(value), trail);
                }

                return true;
            }
        } else if(resultDomain.size() == 1) {
            value = resultDomain.value();
            // Any negative fixed result is read as sign -1 and any positive one as 1. The argument
            // is then kept to the matching side of zero, limited to plus or minus ((1 << 30) - 1).
            if(value < 0) {
                if(argumentDomain.max() < 0) {
                    return true;
                } else {
                    argumentDomain = argumentDomain.intersect(-(1 << 30) + 1, -1);
                    if(argumentDomain.isEmpty()) {
                        return false;
                    } else {
                        argument.setDomain(argumentDomain, trail);
                        return true;
                    }
                }
            } else if(value == 0) {
                if(!argumentDomain.contains(0)) {
                    return false;
                } else {
                    if(argumentDomain.size() > 1) {
                        argument.setDomain(new IntDomain(0), trail);
                    }

                    return true;
                }
            } else if(argumentDomain.min() > 0) {
                return true;
            } else {
                argumentDomain = argumentDomain.intersect(1, (1 << 30) - 1);
                if(argumentDomain.isEmpty()) {
                    return false;
                } else {
                    argument.setDomain(argumentDomain, trail);
                    return true;
                }
            }
        } else {
            // First clips the result to -1..1, then drops each sign the argument cannot reach. It
            // then uses the remaining signs to cut the argument, so the later checks see the
            // earlier removals.
            if(-1 > resultDomain.min() || resultDomain.max() > 1) {
                resultDomain = resultDomain.intersect(-1, 1);
            }

            if(argumentDomain.min() >= 0) {
                resultDomain = resultDomain.remove(-1);
            }

            if(!argumentDomain.contains(0)) {
                resultDomain = resultDomain.remove(0);
            }

            if(argumentDomain.max() <= 0) {
                resultDomain = resultDomain.remove(1);
            }

            if(!resultDomain.contains(-1) && argumentDomain.min() < 0) {
                argumentDomain = argumentDomain.intersect(0, (1 << 30) - 1);
            }

            // Example: result {-1, 1} with argument -3..3 removes 0, leaving -3..-1 and 1..3.
            if(!resultDomain.contains(0)) {
                argumentDomain = argumentDomain.remove(0);
            }

            if(!resultDomain.contains(1) && argumentDomain.max() > 0) {
                argumentDomain = argumentDomain.intersect(-(1 << 30) + 1, 0);
            }

            // Emptiness is checked only here, after all removals, and neither domain is written
            // when either one is empty.
            if(resultDomain.isEmpty()) {
                return false;
            } else if(argumentDomain.isEmpty()) {
                return false;
            } else {
                result.setDomain(resultDomain, trail);
                argument.setDomain(argumentDomain, trail);
                return true;
            }
        }
    }

    @Override
    public boolean propagate(Trail trail) {
        // Unknown codes return false, the same signal as an emptied domain.
        switch(this.operation) {
            case 0:
                return this.negateBounds(this.operands[0], this.operands[1], trail);
            case 1:
                return this.absBounds(this.operands[0], this.operands[1], trail);
            case 2:
                return this.signBounds(this.operands[0], this.operands[1], trail);
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Stays empty for an unknown operation code.
        String name = "";
        switch(this.operation) {
            case 0:
                name = "NEGATE";
                break;
            case 1:
                name = "ABS";
                break;
            case 2:
                name = "SIGN";
        }

        return "IntFunc(" + name + "," + Constraint.arrayToString(this.operands) + ")";
    }
}
