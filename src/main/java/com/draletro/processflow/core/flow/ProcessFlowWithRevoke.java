/*
 * Flow that can run as a step and be revoked.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.process.ProcessUnitWithRevoke;

public interface ProcessFlowWithRevoke extends ProcessFlow,ProcessUnitWithRevoke {

}
