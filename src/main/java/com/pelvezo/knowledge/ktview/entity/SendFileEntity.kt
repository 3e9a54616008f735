/*
 * Describes a sent file by id, type and nullable path, plus a nested save result whose model and
 * modelMap hold the same two fields.
 */
package com.pelvezo.knowledge.ktview.entity

class SendFileEntity (
    var id: String,
    var fileType: String,
    var filePath: String?,
    var askSaveFile: AskSaveFile
){
    @JvmName("fileTypeOf") fun getFileType() = fileType // getter forms called by ModifyAnswerKt
    @JvmName("filePathOf") fun getFilePath() = filePath
    class AskSaveFile(
      var view: String,
        var status: String,
        var empty: Boolean,
        var viewName: String,
        var reference: Boolean,
        var model: Model,
        var modelMap: ModelMap
    ){
          class Model(
              var filePath: String,
              var enclosureId: String,
              )
        class ModelMap(
            var filePath: String,
            var enclosureId: String,
        )
    }
}
