import com.draletro.processflow.core.flow.DefaultProcessFlow;
import com.draletro.processflow.core.flow.DefaultSwitchFlowUnit;
import com.draletro.processflow.core.process.DefaultProcessUnit;

/**
 * A process flow of two steps over one handler: the argument is trimmed, then upper-cased, and the
 * resulting payload is printed. README.md gives the command that runs it.
 */
public class Example {

	public static class Handler {
		public String trim(String text) {
			return text.trim();
		}

		public String upper(String text) {
			return text.toUpperCase();
		}
	}

	public static void main(String[] args) throws Exception {
		Handler handler = new Handler();
		// The trim unit routes to the upper unit, so the text is trimmed before it is upper-cased.
		DefaultSwitchFlowUnit first = step(handler, "trim");
		first.setRoute(step(handler, "upper"));

		DefaultProcessFlow flow = new DefaultProcessFlow();
		flow.setHeadFlowUnit(first);
		// The flow needs one command-line argument; with none, args[0] throws
		// ArrayIndexOutOfBoundsException.
		System.out.println(flow.runFlow(args[0]).getPayload());
	}

	private static DefaultSwitchFlowUnit step(Handler handler, String method) throws Exception {
		DefaultProcessUnit unit = new DefaultProcessUnit();
		unit.setProcessHandler(handler);
		unit.setHandlerMethod(method);
		// Each step calls its handler method with the payload as the one String argument.
		unit.setCallParamFlag("PAYLOAD");
		unit.setParamTypes(new String[] { "java.lang.String" });
		DefaultSwitchFlowUnit flowUnit = new DefaultSwitchFlowUnit();
		flowUnit.setProcessUnit(unit);
		return flowUnit;
	}
}
