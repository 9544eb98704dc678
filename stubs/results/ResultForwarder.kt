// Stand-in for a plug-in's result forwarder: the channel reply it hands results to.
package results

interface ResultForwarder { val callback: reply.ResultChannel }
