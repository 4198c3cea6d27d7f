package com.evveza.common.lambda;

/**
 * A function of one argument: returns an R computed from a P.
 */
public interface FunctionGet1<R, P> {

    R get(P p);
}
