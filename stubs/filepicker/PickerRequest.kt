// Stand-in for the file picker plug-in's pending request: the channel reply it answers.
package filepicker

interface PickerRequest { val reply: reply.ResultChannel }
