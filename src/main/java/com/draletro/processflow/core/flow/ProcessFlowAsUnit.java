/*
 * Flow that can also be run as a single process unit.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.process.ProcessUnit;

public interface ProcessFlowAsUnit extends ProcessFlow,ProcessUnit{

}
