/*
 * Builds a DocumentRequirementToEntityMapper from four collaborating mappers: document type,
 * objective type, task and applicant profile. Each provider is kept as a field and resolved only
 * when get() runs, so the composite mapper is created on demand, with a new one on every call.
 * newInstance() takes mappers that are already resolved and is the only place that calls the
 * constructor, so get() and direct callers share one construction path.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper;

public final class DocumentRequirementToEntityMapper_Factory implements Provider<DocumentRequirementToEntityMapper> {
   /**
    * Providers are held instead of instances so that no dependency is created until a mapper is
    * actually requested.
    */
   private final Provider<DocumentTypeDataToEntityMapper> documentTypeDataToEntityMapperProvider;
   private final Provider<ObjectiveTypeDataToEntityMapper> objectiveTypeDataToEntityMapperProvider;
   private final Provider<TaskToEntityMapper> taskToEntityMapperProvider;
   private final Provider<ApplicantProfileDataToEntityMapper> applicantProfileDataToEntityMapperProvider;

   public DocumentRequirementToEntityMapper_Factory(Provider<DocumentTypeDataToEntityMapper> documentTypeDataToEntityMapperProvider, Provider<ObjectiveTypeDataToEntityMapper> objectiveTypeDataToEntityMapperProvider, Provider<TaskToEntityMapper> taskToEntityMapperProvider, Provider<ApplicantProfileDataToEntityMapper> applicantProfileDataToEntityMapperProvider) {
      this.documentTypeDataToEntityMapperProvider = documentTypeDataToEntityMapperProvider;
      this.objectiveTypeDataToEntityMapperProvider = objectiveTypeDataToEntityMapperProvider;
      this.taskToEntityMapperProvider = taskToEntityMapperProvider;
      this.applicantProfileDataToEntityMapperProvider = applicantProfileDataToEntityMapperProvider;
   }

   @Override
   public DocumentRequirementToEntityMapper get() {
      // Each call resolves all four providers again, so whether the sub-mappers are shared depends
      // on how those providers are scoped.
      return newInstance(this.documentTypeDataToEntityMapperProvider.get(), this.objectiveTypeDataToEntityMapperProvider.get(), this.taskToEntityMapperProvider.get(), this.applicantProfileDataToEntityMapperProvider.get());
   }

   public static DocumentRequirementToEntityMapper_Factory create(Provider<DocumentTypeDataToEntityMapper> documentTypeDataToEntityMapperProvider, Provider<ObjectiveTypeDataToEntityMapper> objectiveTypeDataToEntityMapperProvider, Provider<TaskToEntityMapper> taskToEntityMapperProvider, Provider<ApplicantProfileDataToEntityMapper> applicantProfileDataToEntityMapperProvider) {
      return new DocumentRequirementToEntityMapper_Factory(documentTypeDataToEntityMapperProvider, objectiveTypeDataToEntityMapperProvider, taskToEntityMapperProvider, applicantProfileDataToEntityMapperProvider);
   }

   /**
    * The argument order must match the DocumentRequirementToEntityMapper constructor: document
    * type, objective type, task, then applicant profile.
    */
   public static DocumentRequirementToEntityMapper newInstance(DocumentTypeDataToEntityMapper documentTypeDataToEntityMapper, ObjectiveTypeDataToEntityMapper objectiveTypeDataToEntityMapper, TaskToEntityMapper taskToEntityMapper, ApplicantProfileDataToEntityMapper applicantProfileDataToEntityMapper) {
      return new DocumentRequirementToEntityMapper(documentTypeDataToEntityMapper, objectiveTypeDataToEntityMapper, taskToEntityMapper, applicantProfileDataToEntityMapper);
   }
}
