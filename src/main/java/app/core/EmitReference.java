/*
 * Function-reference object that adapts FlowCollector.emit to a three-argument Function3. Callers
 * reuse the shared INSTANCE.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitReference extends ReflectiveFunction implements Function3 {
    public static final EmitReference INSTANCE = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object collector, Object value, Object continuation) {
        // Casts the first argument to FlowCollector and the third to Continuation, and returns
        // whatever emit returns, including a suspension marker.
        return ((FlowCollector) collector).emit(value, (Continuation) continuation);
    }
}
